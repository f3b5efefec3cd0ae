/*
 * Modal-capable dialog with OK and Cancel buttons in a flow layout. It listens to both buttons
 * itself and hides when either is pressed, so the two currently act the same.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//------------------------------------------------------
// Dialog box class

class buttondialog extends Dialog implements ActionListener{

	// Declare Controls

	Button OKButton;
	Button CancelButton;

	// Constructor

	buttondialog(Frame parent, String title, boolean modal) {
		super(parent,title,modal);
		setSize(100,100);
		setLayout(new FlowLayout());
		OKButton = new Button( "OK");
		add(OKButton);
		OKButton.addActionListener(this);
		CancelButton = new Button( "Cancel");
		add(CancelButton);
		CancelButton.addActionListener(this);
	}

	// ActionListener method

	public void actionPerformed(ActionEvent event) {
		// The event source is compared by identity against the two stored button references.
		Object source = event.getSource();
		if (source == OKButton)
			setVisible(false);
		if (source == CancelButton)
			setVisible(false);
	}
} // dialog
