// Stand-in for Google Sign-In (sign-in is not rebuilt): the result of a sign-in, sign-out or token call,
// already complete when it is handed out.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    /** The result; throws a RuntimeExecutionException wrapping the failure when the task failed. */
    public abstract TResult getResult();

    /** The result; throws the failure itself when it is of the given type. */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
