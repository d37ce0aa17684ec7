/*
 * Gson type adapter that reads and writes java.sql.Time as "hh:mm:ss a" text: a 12-hour clock with
 * an AM/PM marker. JSON null and Java null map to each other. Every use of the shared
 * SimpleDateFormat is inside synchronized(this) because that class is not thread-safe.
 */
package sql.adapters;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final SqlTimeTypeFactory FACTORY = new SqlTimeTypeFactory();
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeAdapter() {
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

                Time date;
                try {
                    // With no date in the pattern, "03:15:00 PM" parses to 15:15:00 on the epoch
                    // day in the default time zone.
                    Date utilDate = this.format.parse(s);
                    date = new Time(utilDate.getTime());
                } catch (ParseException e) {
                    // Text that does not fit the pattern becomes a JsonSyntaxException naming the
                    // string and its JSON path.
                    throw new JsonSyntaxException("Failed parsing \'" + s + "\' as SQL Time; at path " + in.getPath(), e);
                } finally {
                    this.format.setTimeZone(originalTimeZone);
                }

                return date;
            }
        }
    }

    @Override
    public void write(JsonWriter out, Object o) throws IOException {
        Time value = (Time) o;
        if(value == null) {
            out.nullValue();
        } else {
            String timeString;
            synchronized(this) {
                timeString = this.format.format(value);
            }

            out.value(timeString);
        }
    }

    /**
     * The int argument is ignored; SqlTimeTypeFactory passes 0.
     */
    public SqlTimeAdapter(int i) {
        this();
    }
}
