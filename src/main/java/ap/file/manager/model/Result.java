/*
 * Holds a query outcome: a list of rows, an affected-row count or a query string, depending on
 * which constructor is used.
 */
package ap.file.manager.model;

import java.util.List;

public class Result<T> {

    protected List<T> columns = null;
    protected int affectedRows = 0;
    protected String queryString;

    public Result(int affectedRows) {
        this.affectedRows = affectedRows;
    }

    public Result(String queryString) {
        this.queryString = queryString;
    }

    /**
     * affectedRows is taken from the list size, so a null list throws NullPointerException here.
     */
    public Result(List<T> columns) {
        this.columns = columns;
        this.affectedRows = columns.size();
    }

    public String getQueryString() {
        return queryString;
    }
}
