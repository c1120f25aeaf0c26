/*
 * Stand-in for the host console framework's SMTPSettings (vrts.ob.common.actionagent): the mail
 * settings that the server's action agent sends its e-mail with. The stand-in keeps them in
 * memory for the run; the settings count as configured once they have been saved.
 */
package vrts.ob.common.actionagent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;

public class SMTPSettings
{
    /** The settings of the one server the console manages. */
    private static final SMTPSettings instance = new SMTPSettings();

    private String mailServer;

    private String sender;

    private String smtpPort;

    private boolean emailEnabled;

    private boolean configured;

    private SMTPSettings()
    {
    }

    /** The mail settings of the given action agent object. */
    public static SMTPSettings getInstance(IData agent)
    {
        return instance;
    }

    /** True once the settings have been saved. */
    public synchronized boolean isEmailConfigured() throws XError
    {
        return configured;
    }

    public synchronized String getMailSeverName() throws XError
    {
        return mailServer;
    }

    public synchronized void setMailServer(String mailServer) throws XError
    {
        this.mailServer = mailServer;
    }

    public synchronized String getSendersAddress() throws XError
    {
        return sender;
    }

    public synchronized void setSender(String sender) throws XError
    {
        this.sender = sender;
    }

    public synchronized String getSMTPPort() throws XError
    {
        return smtpPort;
    }

    public synchronized void setSMTPPort(String smtpPort) throws XError
    {
        this.smtpPort = smtpPort;
    }

    public synchronized boolean isEmailEnabled() throws XError
    {
        return emailEnabled;
    }

    public synchronized void setEmailEnabled(boolean emailEnabled) throws XError
    {
        this.emailEnabled = emailEnabled;
    }

    /** Keeps the settings as they now stand. */
    public synchronized void saveEmailSettings() throws XError
    {
        configured = true;
    }
}
