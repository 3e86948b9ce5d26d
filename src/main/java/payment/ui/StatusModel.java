package payment.ui;

import com.google.gson.annotations.Expose;

public class StatusModel {
    @Expose
    public String status;
}
