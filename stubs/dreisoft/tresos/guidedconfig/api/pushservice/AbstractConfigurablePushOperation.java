/*
 * Stand-in for the host configuration tool, which cannot be had here: an operation of the push
 * service, invoked with the event it handles.
 */
package dreisoft.tresos.guidedconfig.api.pushservice;

public abstract class AbstractConfigurablePushOperation {

    public abstract void doInvoke(AbstractPushEvent event);
}
