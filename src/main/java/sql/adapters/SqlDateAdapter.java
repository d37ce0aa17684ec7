/*
 * Gson type adapter that reads and writes java.sql.Date as text in the pattern "MMM d, yyyy",
 * which holds month, day and year but no time of day. A JSON null becomes a Java null and a Java
 * null is written as JSON null. One SimpleDateFormat is shared by every call on an adapter, and
 * SimpleDateFormat is not thread-safe, so each use of it sits inside synchronized(this).
 */
package sql.adapters;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class SqlDateAdapter extends TypeAdapter {
    public static final SqlDateTypeFactory FACTORY = new SqlDateTypeFactory();
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if(in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            String s = in.nextString();
            synchronized(this) {
                TimeZone originalTimeZone = this.format.getTimeZone();

                Date date;
                try {
                    // The pattern is applied in the default locale and time zone, so month
                    // abbreviations must match that locale; only the parsed millisecond value is
                    // kept for the SQL date.
                    java.util.Date utilDate = this.format.parse(s);
                    date = new Date(utilDate.getTime());
                } catch (ParseException e) {
                    // Text that does not fit the pattern becomes a JsonSyntaxException naming the
                    // string and its JSON path.
                    throw new JsonSyntaxException("Failed parsing \'" + s + "\' as SQL Date; at path " + in.getPath(), e);
                } finally {
                    this.format.setTimeZone(originalTimeZone);
                }

                return date;
            }
        }
    }

    @Override
    public void write(JsonWriter out, Object o) throws IOException {
        Date value = (Date) o;
        if(value == null) {
            out.nullValue();
        } else {
            String dateFormatString;
            synchronized(this) {
                dateFormatString = this.format.format(value);
            }

            out.value(dateFormatString);
        }
    }

    /**
     * The int argument is ignored; SqlDateTypeFactory passes 0.
     */
    public SqlDateAdapter(int i) {
        this();
    }
}
