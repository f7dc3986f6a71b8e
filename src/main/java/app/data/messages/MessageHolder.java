package app.data.messages;

import app.content.model.message.Message;

import java.util.List;

/**
 * Something that carries messages for the user, such as a user profile.
 */
public interface MessageHolder {

    List<Message> getMessages();
}
