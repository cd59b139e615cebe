package com.ixlelor.anji.oa.modelsRoot;

/**
 * Every server answer: Status ("notlogin" for an unknown token) and Result.
 */
public class MRresult<T> {
    private String Status;
    private T Result;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public T getResult() {
        return Result;
    }

    public void setResult(T result) {
        Result = result;
    }
}
