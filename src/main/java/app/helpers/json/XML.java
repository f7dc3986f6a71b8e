package app.helpers.json;

import com.prinorix.helpers.json.JSONException;

/**
 * Turns XML into JsonObject members. An element becomes a member named after its tag: an element
 * with neither attributes nor children gives its text (or "" when empty); any other element gives
 * an object holding its attributes, its child elements and its text under "content". Repeated
 * tags give an array. CDATA counts as text. Comments, processing instructions and declarations
 * are skipped. Unless strings are kept, text that reads as true, false or a number becomes
 * Boolean or Number.
 */
public class XML {

    /** The character that opens a tag. */
    public static final Character SPECIAL_CHAR = '<';

    /**
     * Reads one markup item; the tokener stands just past its '<'. Elements are added to the
     * context. Returns true when the item was the end tag of the named element.
     */
    public static boolean parse(XMLTokener x, JsonObject context, String name, boolean keepStrings) throws JSONException {
        char c = x.next();
        if (c == '!') {
            if (x.startsWith("--")) {
                x.nextTo("-->");
            } else if (x.startsWith("[CDATA[")) {
                x.skipPast("[CDATA[");
                String text = x.nextTo("]]>");
                if (text.length() > 0) {
                    context.accumulate("content", text);
                }
            } else {
                skipDeclaration(x);
            }
            return false;
        }
        if (c == '?') {
            x.nextTo("?>");
            return false;
        }
        if (c == '/') {
            String tag = x.nextTo(">").trim();
            if (name == null || !name.equals(tag)) {
                throw x.syntaxError("Mismatched " + name + " and " + tag);
            }
            return true;
        }
        if (c == 0) {
            throw x.syntaxError("Misshaped element");
        }
        x.back();
        String tag = readName(x);
        if (tag.length() == 0) {
            throw x.syntaxError("Misshaped tag");
        }
        JsonObject element = new JsonObject();
        // Attributes
        while (true) {
            c = x.nextNonSpace();
            if (c == 0) {
                throw x.syntaxError("Misshaped tag");
            }
            if (c == '/') {
                if (x.next() != '>') {
                    throw x.syntaxError("Misshaped tag");
                }
                context.accumulate(tag, element.length() > 0 ? element : "");
                return false;
            }
            if (c == '>') {
                break;
            }
            x.back();
            String attribute = readName(x);
            if (attribute.length() == 0) {
                throw x.syntaxError("Misshaped tag");
            }
            c = x.nextNonSpace();
            String value;
            if (c == '=') {
                value = readAttributeValue(x);
            } else {
                x.back();
                value = "";
            }
            element.accumulate(attribute, keepStrings ? unescape(value) : stringToValue(unescape(value)));
        }
        // Content, up to the element's end tag
        StringBuilder text = new StringBuilder();
        while (true) {
            c = x.next();
            if (c == 0) {
                throw x.syntaxError("Unclosed tag " + tag);
            }
            if (c != '<') {
                text.append(c);
                continue;
            }
            addText(element, text, keepStrings);
            text.setLength(0);
            if (parse(x, element, tag, keepStrings)) {
                if (element.length() == 0) {
                    context.accumulate(tag, "");
                } else if (element.length() == 1 && element.has("content")) {
                    context.accumulate(tag, element.get("content"));
                } else {
                    context.accumulate(tag, element);
                }
                return false;
            }
        }
    }

    /**
     * Reads XML text into a JsonObject holding its root element.
     */
    public static JsonObject toJsonObject(String xml, boolean keepStrings) throws JSONException {
        JsonObject result = new JsonObject();
        XMLTokener x = new XMLTokener(xml);
        while (x.more() && x.skipPast("<")) {
            parse(x, result, null, keepStrings);
        }
        return result;
    }

    /**
     * Replaces the five named entities and numeric character references.
     */
    public static String unescape(String text) {
        if (text.indexOf('&') < 0) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int semicolon = c == '&' ? text.indexOf(';', i) : -1;
            if (semicolon < 0) {
                builder.append(c);
                i++;
                continue;
            }
            String entity = text.substring(i + 1, semicolon);
            String replacement = null;
            if (entity.equals("amp")) {
                replacement = "&";
            } else if (entity.equals("lt")) {
                replacement = "<";
            } else if (entity.equals("gt")) {
                replacement = ">";
            } else if (entity.equals("quot")) {
                replacement = "\"";
            } else if (entity.equals("apos")) {
                replacement = "'";
            } else if (entity.startsWith("#")) {
                try {
                    int code = entity.startsWith("#x") || entity.startsWith("#X")
                            ? Integer.parseInt(entity.substring(2), 16)
                            : Integer.parseInt(entity.substring(1));
                    replacement = new String(Character.toChars(code));
                } catch (IllegalArgumentException e) {
                    replacement = null;
                }
            }
            if (replacement == null) {
                builder.append(c);
                i++;
            } else {
                builder.append(replacement);
                i = semicolon + 1;
            }
        }
        return builder.toString();
    }

    /**
     * "true" and "false" (any case) become Boolean, plain decimal numbers become Integer, Long or
     * Double. Numbers with leading zeros, such as "007", stay text. Anything else is returned as
     * it is.
     */
    public static Object stringToValue(String text) {
        if (text.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (text.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        if (text.matches("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][-+]?[0-9]+)?")) {
            try {
                if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
                    long value = Long.parseLong(text);
                    if (value == (int) value) {
                        return Integer.valueOf((int) value);
                    }
                    return Long.valueOf(value);
                }
                return Double.valueOf(text);
            } catch (NumberFormatException e) {
                return text;
            }
        }
        return text;
    }

    private static void addText(JsonObject element, StringBuilder text, boolean keepStrings) {
        String content = text.toString().trim();
        if (content.length() > 0) {
            content = unescape(content);
            element.accumulate("content", keepStrings ? content : stringToValue(content));
        }
    }

    private static String readName(XMLTokener x) {
        StringBuilder name = new StringBuilder();
        while (true) {
            char c = x.next();
            if (c == 0 || Character.isWhitespace(c) || c == '>' || c == '/' || c == '=' || c == '<') {
                x.back();
                return name.toString();
            }
            name.append(c);
        }
    }

    private static String readAttributeValue(XMLTokener x) {
        char quote = x.nextNonSpace();
        if (quote == '"' || quote == '\'') {
            return x.nextTo(String.valueOf(quote));
        }
        x.back();
        StringBuilder value = new StringBuilder();
        while (true) {
            char c = x.next();
            if (c == 0 || Character.isWhitespace(c) || c == '>' || c == '/') {
                x.back();
                return value.toString();
            }
            value.append(c);
        }
    }

    /**
     * Skips a declaration such as DOCTYPE, including any nested markup inside it.
     */
    private static void skipDeclaration(XMLTokener x) {
        int depth = 1;
        while (depth > 0) {
            char c = x.next();
            if (c == 0) {
                throw x.syntaxError("Missing '>' after '<!'");
            }
            if (c == '<') {
                depth++;
            } else if (c == '>') {
                depth--;
            }
        }
    }
}
