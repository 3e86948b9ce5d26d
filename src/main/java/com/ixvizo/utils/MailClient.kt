/*
 * Maps a mail app's Android package name to the email domains it serves, so a bare domain can be
 * resolved to a client and its package name.
 */
package com.ixvizo.utils

/**
 * Each domain appears in only one list here, so a lookup's result does not depend on the order of
 * the constants.
 */
enum class MailClient(val packageName: String, val domains: List<String>) {
    Gmail(
        packageName = "com.google.android.gm",
        domains = listOf(
            "gmail.com",
            "dratavo.team",
            "airslate.com",
            "dratavo.com",
            "googlemail.com"
        )
    ),
    Yahoo(
        packageName = "com.yahoo.mobile.client.android.mail",
        domains = listOf(
            "yahoo.com",
            "yahoo.fr",
            "yahoo.co.uk",
            "yahoo.com.br",
            "yahoo.co.in",
            "ymail.com",
            "yahoo.es",
            "yahoo.it",
            "yahoo.de",
            "rocketmail.com",
            "yahoo.in",
            "yahoo.ca",
            "yahoo.com.au",
            "yahoo.com.ar",
            "yahoo.com.mx",
            "yahoo.co.id",
            "yahoo.com.sg"
        )
    ),
    Hotmail(
        packageName = "com.microsoft.office.outlook",
        domains = listOf(
            "hotmail.com",
            "hotmail.co.uk",
            "hotmail.fr",
            "live.com",
            "hotmail.it",
            "live.fr",
            "live.co.uk",
            "live.nl",
            "hotmail.es",
            "hotmail.de",
            "live.it",
            "live.com.au",
            "live.ca",
            "msn.com",
            "outlook.com"
        )
    ),
    MailRu(
        packageName = "ru.mail.mailapp",
        domains = listOf(
            "mail.ru"
        )
    ),
    Yandex(
        packageName = "ru.yandex.mail",
        domains = listOf(
            "yandex.ru"
        )
    );

    companion object {

        /**
         * Matches the whole domain exactly and case-sensitively against each client's list in
         * declaration order. "yahoo.co.uk" gives Yahoo, while "Gmail.com" or "mail.gmail.com"
         * gives null.
         */
        fun getClientByDomain(domain: String): MailClient? {
            return values().find { client ->
                domain in client.domains
            }
        }
    }
}
