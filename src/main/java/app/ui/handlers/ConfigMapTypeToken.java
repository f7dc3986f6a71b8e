package app.ui.handlers;

import app.content.config.ConfigGroup;

import e.i.e.c0.a;

import java.util.Map;

/**
 * Subclassed so the full Map<String, ConfigGroup.Entry> type survives erasure in the generic
 * superclass.
 */
public class ConfigMapTypeToken extends a<Map<String, ConfigGroup.Entry>> {
}
