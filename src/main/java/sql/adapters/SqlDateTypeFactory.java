package sql.adapters;

import java.sql.Date;

import gson.Gson;
import gson.TypeAdapter;
import gson.TypeAdapterFactory;
import reflect.TypeToken;

public final class SqlDateTypeFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        // Only java.sql.Date gets an adapter, a fresh one each time; any other type returns null.
        return typeToken.getRawType() == Date.class?new SqlDateAdapter(0):null;
    }
}
