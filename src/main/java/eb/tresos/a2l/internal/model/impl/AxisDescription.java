package eb.tresos.a2l.internal.model.impl;

/**
 * An AXIS_DESCR of a curve or map. Its axis points are the AXIS_PTS of the same name, to which
 * AXIS_PTS_REF refers.
 */
public class AxisDescription extends AxisDescParameters {

}
