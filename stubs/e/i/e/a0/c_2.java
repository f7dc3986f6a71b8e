// Stands in for Gson's @SerializedName (com.google.gson.annotations.SerializedName) under the name c_2
// that the files use. Gson reads only its own annotation, so a Gson that reads these models is built
// with one of the naming strategies below, which take the name from c_2.
package e.i.e.a0;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface c_2 {
    String value();

    /** The server's JSON: keys in lower case with underscores (thumbnailUrl is thumbnail_url). */
    Naming SERVER = new Naming(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
    /** Plain Gson naming: the field name as it is. */
    Naming PLAIN = new Naming(FieldNamingPolicy.IDENTITY);

    /** The name in c_2 when the field has one, otherwise the fallback policy's name. */
    final class Naming implements FieldNamingStrategy {
        private final FieldNamingPolicy fallback;

        Naming(FieldNamingPolicy fallback) {
            this.fallback = fallback;
        }

        @Override
        public String translateName(Field f) {
            c_2 name = f.getAnnotation(c_2.class);
            return name != null ? name.value() : fallback.translateName(f);
        }
    }
}
