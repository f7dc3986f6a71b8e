package app.api.response;

import java.util.Map;

/**
 * The reply of the form handler: the form's token, which a later submission sends back, and the
 * values the server holds for the form's fields.
 */
public class FormResponse {
    private Form form;

    public Form getForm() {
        return form;
    }

    public static class Form {
        private String token;
        private Map<String, String> values;

        public String getToken() {
            return token;
        }

        /**
         * Field values by parameter name; null when the server holds none.
         */
        public Map<String, String> getValues() {
            return values;
        }
    }
}
