/*
 * Stand-in for the host console framework's WalletManager (vrts.ob.common.profiles): hands out
 * the profile of the user who runs the console; the stand-in has one user, so one Wallet.
 */
package vrts.ob.common.profiles;

public class WalletManager
{
    private static final WalletManager instance = new WalletManager();

    private final Wallet currentWallet = new Wallet();

    private WalletManager()
    {
    }

    public static WalletManager getWalletManager()
    {
        return instance;
    }

    public Wallet getCurrentWallet()
    {
        return currentWallet;
    }
}
