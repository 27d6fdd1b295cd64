/*
 * Stand-in for the host configuration tool, which cannot be had here: an event of the push
 * service, which collects the messages of the operation that handles it.
 */
package dreisoft.tresos.guidedconfig.api.pushservice;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPushEvent {

    private final List<APIOperationStatus> messages = new ArrayList<APIOperationStatus>();

    public void addMessage(APIOperationStatus message) {
        messages.add(message);
    }

    public List<APIOperationStatus> getMessages() {
        return messages;
    }
}
