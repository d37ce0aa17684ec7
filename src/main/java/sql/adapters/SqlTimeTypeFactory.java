/*
 * Gson factory that returns a new SqlTimeAdapter for an exact java.sql.Time raw type and null for
 * any other type, letting Gson try its next factory.
 */
package sql.adapters;

import java.sql.Time;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SqlTimeTypeFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        return typeToken.getRawType() == Time.class?new SqlTimeAdapter(0):null;
    }
}
