package com.dalreza.login_screen.splash;

/**
 * Ends the start-up chain when the user must first go through the choose screens; carries the
 * document the app was opened with, if any, so that the working flow screen can take it up.
 */
public class FirstLaunchException extends Exception {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
