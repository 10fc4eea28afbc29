/*
 * Pairs a value with a load status and an optional message. The three static factories each fix
 * the status, and only the error factory sets a message. Fields are final, and equality and hash
 * code cover status, message and data together, with two nulls counting as equal.
 */
package com.selrelia.android.weather.bean;

/**
 * A generic class that contains data and status about loading this data.
 */
public class Resource<T> {

    public final Status status;

    public final T data;

    public final String message;

    public Resource(Status status, T data,
                    String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * The message comes first here; data may still be passed along with the failure, or be null.
     */
    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resource<?> resource = (Resource<?>) o;

        if (status != resource.status) return false;
        if (message != null ? !message.equals(resource.message) : resource.message != null)
            return false;
        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    @Override
    public int hashCode() {
        // Status must be non-null here; a null message or null data counts as 0.
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
