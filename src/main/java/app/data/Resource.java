package app.data;

/**
 * The one result holder every data source publishes: status 200 = ok, 124 = a non-200 reply,
 * 123 = a failed connection; data holds the reply body (or what the callback puts there).
 */
public class Resource {
    public int status;
    public Object data;

    public Resource() {
    }

    /** The screens' name for status (read as it.code in Kotlin). */
    public int getCode() {
        return status;
    }

    /** The login screen's name for data (read as res.response in Kotlin). */
    public Object getResponse() {
        return data;
    }

    /** The track list reads data under this name. */
    public Object getObject() {
        return data;
    }
}
