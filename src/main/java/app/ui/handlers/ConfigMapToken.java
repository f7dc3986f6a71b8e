package app.ui.handlers;

import app.content.config.ConfigGroup;

import e.i.e.c0.a;

import java.util.Map;

/**
 * Declared as a subclass so the generic type Map<String, ConfigGroup.Entry> is kept in its generic
 * superclass and can be read at runtime.
 */
public class ConfigMapToken extends a<Map<String, ConfigGroup.Entry>> {
}
