package app.helpers.json;

import com.prinorix.helpers.json.JSONException;

/**
 * Reads XML text one character at a time for XML.parse.
 */
public class XMLTokener {

    private final String source;
    private int index;
    private boolean eof;

    public XMLTokener(String source) {
        this.source = source != null ? source : "";
    }

    /**
     * The next character, or 0 past the end of the text.
     */
    public char next() {
        if (index >= source.length()) {
            eof = true;
            return 0;
        }
        return source.charAt(index++);
    }

    /**
     * Steps back over the character last read. Stepping back from the end clears the end flag.
     */
    public void back() {
        if (eof) {
            eof = false;
            return;
        }
        if (index > 0) {
            index--;
        }
    }

    /**
     * True once a read has gone past the end of the text.
     */
    public boolean end() {
        return eof;
    }

    public boolean more() {
        next();
        if (end()) {
            return false;
        }
        back();
        return true;
    }

    /**
     * Moves past the next occurrence of the text. Returns false, at the end of the text, when
     * there is none.
     */
    public boolean skipPast(String text) {
        int found = source.indexOf(text, index);
        if (found < 0) {
            index = source.length();
            eof = true;
            return false;
        }
        index = found + text.length();
        return true;
    }

    /**
     * Reads up to, not including, the next occurrence of the text, and moves past it. A missing
     * end throws.
     */
    public String nextTo(String end) {
        int found = source.indexOf(end, index);
        if (found < 0) {
            throw syntaxError("Expected '" + end + "'");
        }
        String text = source.substring(index, found);
        index = found + end.length();
        return text;
    }

    /**
     * Tells whether the text continues with the given characters, without moving.
     */
    public boolean startsWith(String text) {
        return source.startsWith(text, index);
    }

    public char nextNonSpace() {
        while (true) {
            char c = next();
            if (c == 0 || !Character.isWhitespace(c)) {
                return c;
            }
        }
    }

    public JSONException syntaxError(String message) {
        return new JSONException(message + " at " + index);
    }

    @Override
    public String toString() {
        return " at " + index;
    }
}
