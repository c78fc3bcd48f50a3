/*
 * Listens to hyperlink events of one editor pane, fixed when it is built, and turns each activated
 * link into a page load in that same pane, so help pages replace one another in place.
 */
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
* Follows the links of the help pane: the page of a clicked link
* is loaded into the same pane
*/

public class Helpfile_LinkFollower implements HyperlinkListener {

	private JEditorPane pane;
	
	public Helpfile_LinkFollower(JEditorPane pane){
		this.pane = pane;
	}
	
	public void hyperlinkUpdate(HyperlinkEvent evt) {
		// Entering and leaving a link also come here; only a click loads its page.
		if(evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
			try{
				pane.setPage(evt.getURL());
			}catch(Exception e){};
		}
	}
}
