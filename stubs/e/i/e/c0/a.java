// Stands in for Gson's TypeToken (com.google.gson.reflect.TypeToken) under the name a that the files
// use. Gson's own TypeToken accepts only direct subclasses, so this one keeps the type argument of
// its subclass itself and hands it on to TypeToken.get.
package e.i.e.c0;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;

public abstract class a<T> {
    @SuppressWarnings("unchecked")
    public final TypeToken<T> token = (TypeToken<T>) TypeToken.get(
            ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
}
