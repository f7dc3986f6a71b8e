package app.core.config.model.values;

import java.io.Serializable;

/**
 * A value of a configuration map, as looked up by key: the base of the configuration objects
 * that are kept in maps by name (the forms ...).
 */
public class ConfigValue implements Serializable {
}
