package com.prinorix.model.message;

import java.io.Serializable;

/**
 * A message from the server to the user, shown by MessageFragment.
 */
public class MessageContent implements Serializable {
    public String id;
    public String title;
    public String text;
}
