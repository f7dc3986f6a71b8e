package app.api.response;

import app.content.model.message.Message;
import app.data.messages.MessageHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The reply to a poll vote: whether it counted, the votes each choice has now, and, when the vote
 * asked for them ("add_messages"), the messages the vote brought the user.
 */
public class VoteResponse implements MessageHolder {
    private boolean success;
    private Map<String, Integer> results;
    private List<Message> messages;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Votes by choice id.
     */
    public Map<String, Integer> getResults() {
        return results;
    }

    @Override
    public List<Message> getMessages() {
        return messages == null ? new ArrayList<>() : messages;
    }

    @Override
    public String toString() {
        return "VoteResponse{success=" + success + ", results=" + results + "}";
    }
}
