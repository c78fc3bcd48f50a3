/*
 * Gives tests a way to wait, to run work on the event thread and to search component trees.
 * Searching recurses through getComponents, so it finds parts nested at any depth, in tree order.
 * Dialogs are found by polling the open windows, because a modal dialog is opened from an
 * event-thread task that the test cannot wait on.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Finds the parts of the program's windows and answers its modal dialogs as a person would.
 */
class SwingTestHelper {

	/**
	 * Polls every 50 ms and gives up after 200 tries, about ten seconds; a condition that holds at
	 * once returns without sleeping.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int tries = 0; !condition.getAsBoolean(); tries++) {
			if (tries == 200) throw new AssertionError("timed out");
			Thread.sleep(50);
		}
	}

	static void onEdt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	static <T extends Component> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) found.addAll(find((Container) child, type));
		}
		return found;
	}

	static JButton button(Container container, String text) {
		// The first button whose text is exactly this; get() throws if no button has it.
		return find(container, JButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
	}

	static Window showing(Predicate<Window> wanted) throws InterruptedException {
		Window[] found = new Window[1];
		waitFor(() -> {
			// If several showing windows match, the last one in the list is kept.
			for (Window window : Window.getWindows())
				if (window.isShowing() && wanted.test(window)) found[0] = window;
			return found[0] != null;
		});
		return found[0];
	}

	static JDialog showingDialog() throws InterruptedException {
		return (JDialog) showing(window -> window instanceof JDialog);
	}

	/**
	 * Waits for the option pane's dialog, types the text into its field where one is given, and
	 * presses its first button (OK) or, with ok false, its last (Cancel). Returns its message.
	 */
	static String answer(String typed, boolean ok) throws Exception {
		JDialog dialog = showingDialog();
		// The message is read before the press, while the dialog still holds it.
		String message = String.valueOf(find(dialog, JOptionPane.class).get(0).getMessage());
		List<JButton> buttons = find(dialog, JButton.class);
		onEdt(() -> {
			if (typed != null) find(dialog, JTextField.class).get(0).setText(typed);
			// Buttons are in tree order, so OK is taken as index 0 and Cancel as the last index.
			buttons.get(ok ? 0 : buttons.size() - 1).doClick();
		});
		waitFor(() -> !dialog.isShowing());
		onEdt(() -> {}); // lets the code that opened the dialog finish with the answer
		return message;
	}
}
