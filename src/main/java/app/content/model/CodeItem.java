/*
 * A named item that also carries a code string, which has no accessor.
 */
package app.content.model;

public class CodeItem extends NamedItem {

    private String code;

}
