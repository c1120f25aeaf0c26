package vrts.actionagent.ob.gui.action;

import vrts.ob.common.preferences.ApplicationPreference;
import vrts.ob.common.profiles.Wallet;
import vrts.ob.common.profiles.WalletManager;

  /**
   * Stores and reads the default SNMP host and port in the current wallet's "actionAgent"
   * preferences.
   */
  public class SNMPSettings {
    /**
     * Index 0 is the hostname and index 1 is the port, so the array needs at least two elements.
     */
    public void setDefaultSNMPSettings(String[] snmpSettings)
    {
        Wallet myWallet = WalletManager.getWalletManager().getCurrentWallet();
        ApplicationPreference appPreference = myWallet.getApplicationPreference("actionAgent");

	  appPreference.setPreference("SNMPHostnameKey",snmpSettings[0]);
	  appPreference.setPreference("SNMPPortKey",snmpSettings[1]);


    }  //This Method saves defaults hostname and portnumber chosen by the user.

    public String[] getDefaultSNMPSettings()
    {
        // Uses the same index order as setDefaultSNMPSettings. Each element is cast to String, so
        // a stored non-String value would throw ClassCastException.
        String[] snmpSettings = new String[2];
        Wallet myWallet = WalletManager.getWalletManager().getCurrentWallet();

	  ApplicationPreference appPreference = myWallet.getApplicationPreference("actionAgent");
	  snmpSettings[0] = (String)appPreference.getPreference("SNMPHostnameKey");
	  snmpSettings[1] = (String)appPreference.getPreference("SNMPPortKey");

	  return snmpSettings;

    }//This Method gets default hostname and portnumber chosen by the user.
  }
