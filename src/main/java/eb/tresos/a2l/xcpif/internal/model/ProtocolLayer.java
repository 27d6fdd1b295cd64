/*
 * Collects the PROTOCOL_LAYER values of the XCP slave as a plain bean that a caller fills through
 * setters and add methods and reads back through getters. Each set replaces a scalar. The optional
 * commands and communication modes build up in two lists that are only ever appended to. Nothing
 * here checks a value or how values relate, such as the block-mode pair against the modes.
 */
package eb.tresos.a2l.xcpif.internal.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The PROTOCOL_LAYER of the XCP slave: version, timeouts T1 to T7, maximum CTO and DTO sizes,
 * byte order, address granularity, optional commands and communication modes. The values are
 * kept as the text that is written.
 */
public class ProtocolLayer {

    private String version;
    /**
     * Each timeout is stored as the text to write, with no unit conversion; unset ones read as
     * null.
     */
    private String t1;
    private String t2;
    private String t3;
    private String t4;
    private String t5;
    private String t6;
    private String t7;
    /**
     * Kept as text, so the sizes are never compared or checked against each other here.
     */
    private String maxCTO;
    private String maxDTO;
    /**
     * Both stay null until set.
     */
    private ByteOrder byteOrder;
    private AddressGranularity addressGranularity;
    /**
     * Kept in the order they are added.
     */
    private Collection<OptionalCmd> optionalCommand = new ArrayList<>();
    /**
     * Same order rule as the commands; repeats are kept, since ArrayList does not drop them.
     */
    private Collection<CommunicationMode> communicationMode = new ArrayList<>();
    /**
     * Block size and separation time of the MASTER block mode; null unless that mode is on.
     */
    private String maxBS;
    private String minST;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public String getT5() {
        return t5;
    }

    public void setT5(String t5) {
        this.t5 = t5;
    }

    public String getT6() {
        return t6;
    }

    public void setT6(String t6) {
        this.t6 = t6;
    }

    public String getT7() {
        return t7;
    }

    public void setT7(String t7) {
        this.t7 = t7;
    }

    public String getMaxCTO() {
        return maxCTO;
    }

    public void setMaxCTO(String maxCTO) {
        this.maxCTO = maxCTO;
    }

    public String getMaxDTO() {
        return maxDTO;
    }

    public void setMaxDTO(String maxDTO) {
        this.maxDTO = maxDTO;
    }

    public ByteOrder getByteOrder() {
        return byteOrder;
    }

    public void setByteOrder(ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

    public AddressGranularity getAddressGranularity() {
        return addressGranularity;
    }

    public void setAddressGranularity(AddressGranularity addressGranularity) {
        this.addressGranularity = addressGranularity;
    }

    /**
     * Returns the live list itself, so a caller's changes to it show up here.
     */
    public Collection<OptionalCmd> getOptionalCommand() {
        return optionalCommand;
    }

    /**
     * Appends without a duplicate check; adding the same command twice lists it twice.
     */
    public void addOptionalCommand(OptionalCmd command) {
        this.optionalCommand.add(command);
    }

    public Collection<CommunicationMode> getCommunicationMode() {
        return communicationMode;
    }

    public void addCommunicationMode(CommunicationMode mode) {
        this.communicationMode.add(mode);
    }

    public String getMaxBS() {
        return maxBS;
    }

    /**
     * Stores any value, even while MASTER block mode is off; the caller keeps the null rule above.
     */
    public void setMaxBS(String maxBS) {
        this.maxBS = maxBS;
    }

    public String getMinST() {
        return minST;
    }

    public void setMinST(String minST) {
        this.minST = minST;
    }
}
