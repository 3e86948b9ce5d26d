package payment.ui;

import com.google.gson.annotations.Expose;

public class ResultModel {
    @Expose
    public boolean result;
}
