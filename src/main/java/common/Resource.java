package common;

/** The same result holder as app.data.Resource, under the name the data sources import. */
public class Resource extends app.data.Resource {
    public Resource() {
        super();
    }
}
