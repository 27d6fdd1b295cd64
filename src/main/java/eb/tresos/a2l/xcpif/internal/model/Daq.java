package eb.tresos.a2l.xcpif.internal.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The DAQ part of the XCP IF_DATA: its general data, the DAQ lists, the event channels and the
 * flash programming settings. The general data and the flash settings stay null when the DAQ
 * configuration fails verification.
 */
public class Daq {

    private DaqData daqData;

    private Collection<DaqList> daqLists = new ArrayList<>();

    private Collection<Event> events = new ArrayList<>();

    private FlashProg flashProg;

    public DaqData getDaqData() {
        return daqData;
    }

    public void setDaqData(DaqData daqData) {
        this.daqData = daqData;
    }

    public Collection<DaqList> getDaqLists() {
        return daqLists;
    }

    public void addDaqList(DaqList daqList) {
        this.daqLists.add(daqList);
    }

    public Collection<Event> getEvents() {
        return events;
    }

    public void addEvents(Event event) {
        this.events.add(event);
    }

    public FlashProg getFlashProg() {
        return flashProg;
    }

    public void setFlashProg(FlashProg flashProg) {
        this.flashProg = flashProg;
    }
}
