/*
 * Keeps the transition controls in step with the transition check box: unchecking it clears and
 * disables both options, the date picker and the days field, while checking it enables both
 * options and falls back to the days option.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener class is responsible to enable the transition options
 * when transition check is toggled.
 */
final class TransitionToggleListener implements ActionListener
{
	private ObjectLifecyclePanel obj;
	TransitionToggleListener(ObjectLifecyclePanel obj)
	{
		this.obj = obj;
	}
	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		if(!obj.transitionCheck.isSelected())
		{
			obj.transitionDateOption.setEnabled(false);
			obj.transitionDaysOption.setEnabled(false);
			obj.transitionDateOption.setSelected(false);
			obj.transitionDaysOption.setSelected(false);
			obj.transitionDatePicker.setEnabled(false);
			obj.transitionDaysField.setEnabled(false);
		}
		else
		{
			obj.transitionDateOption.setEnabled(true);
			obj.transitionDaysOption.setEnabled(true);
			// Both options are cleared just above, so the isSelected test below is always false
			// and the days handler always runs.
			obj.transitionDateOption.setSelected(false);
			obj.transitionDaysOption.setSelected(false);
			if(!obj.transitionDateOption.isSelected())
				ObjectLifecyclePanel.onTransitionDaysOption(obj);
			else
				ObjectLifecyclePanel.onTransitionDateOption(obj);		
		}
	}
}
