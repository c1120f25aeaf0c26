/*
 * Callback pair that receives a watched object's data changes and its deletion.
 */
package vrts.util.event;

import java.util.EventListener;

import vrts.util.objects.VISISObject;

public interface VISISObjectListener extends EventListener {

	public void change(VISISObject obj);

	public void remove(VISISObject obj);

}
