/*
 * Replaces every literal "<body>" in the template with the incoming String; a template without it
 * comes back unchanged.
 */
package app.ui.handlers;

import h.a.i0.g_2;

public final class TemplateBodyFunction implements g_2 {
    public final String template;

    public TemplateBodyFunction(String str) {
        this.template = str;
    }

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return this.template.replace("<body>", (String) obj);
    }
}
