package app.ui.handlers;

import e.i.e.c0.a;

import java.util.HashMap;

/**
 * Subclassed so the nested HashMap type is kept in its generic superclass.
 */
public class NestedMapToken extends a<HashMap<String, HashMap<String, String>>> {
}
