package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

/**
 * This listener class is responsible to add new lifecycle rule for
 * the particular bucket.
 */
final class AddLifecycleRuleListener implements ActionListener
{
	private ObjectLifecyclePanel obj;
	AddLifecycleRuleListener(ObjectLifecyclePanel obj) 
	{
		this.obj = obj;
	}

	@Override
	public final void actionPerformed(ActionEvent ex)
	{
		try
		{
			obj.logger.info("Adding new policy to the list of Object Expiration Items");
			// The same text goes into the rule object and into table column 4.
			String enabled;

			/* Getting status of a check box
			 * that is whether it is selected/deselected
			 */
			if(obj.enableRuleBox.isSelected())
				enabled = "Enabled";
			else
				enabled = "Disabled";

			//Initializing local variables
			String expirationValue = "";
			// A value stays empty when its box is checked but neither date nor days is chosen. The
			// check after both sections then catches the case where both are empty.
			String transitionValue = "";


			// IF EXPIRATION CHECK IS SELECTED
			if(obj.expirationCheck.isSelected())
			{
				//Setting flag for expiration policy
				obj.expirationFlag = true;

				//Checking for days option
				if(obj.expirationDaysOption.isSelected())
				{
					// Read only after a successful parse, so it is always assigned before the sign
					// check.
					int temp;

					//Checking whether it is empty or not
					if(!obj.expirationDaysField.getText().equalsIgnoreCase(""))
					{
						try
						{
							//Checking whether a valid number is present in the field or not
							expirationValue = String.valueOf(temp = Integer.parseInt(obj.expirationDaysField.getText().trim()));
						}
						catch (NumberFormatException exc) 
						{
							obj.logger.log("Enter valid number for days field",true, 0);
							obj.expirationDaysField.setText("");
							obj.expirationDaysField.requestFocus();
							return;
						}

						//Checking whether the entered number is negative or zero
						if(temp <= 0)
						{
							obj.logger.log("Enter valid and greater than 0 number",true, 0);
							// The bad number is selected rather than cleared so the user can type
							// over it.
							obj.expirationDaysField.setSelectionStart(0);
							obj.expirationDaysField.setSelectionEnd(obj.expirationDaysField.getText().length());
							obj.expirationDaysField.requestFocus();
							return;
						}
					}
					else
					{
						obj.logger.log("Enter valid number for days field",true, 0);
						obj.expirationDaysField.setText("");
						obj.expirationDaysField.requestFocus();
						return;
					}
				}


				//Checking for date option
				if(obj.expirationDateOption.isSelected())
				{
					//Checking whether date selected or not from panel
					if(obj.expirationDatePicker.getDate() != null)
					{
						try
						{
							//Checking whether a valid date is present in the field or not
							expirationValue = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(obj.expirationDatePicker.getDate());
						}
						catch(NumberFormatException exc)
						{
							obj.logger.log("Enter valid date for days field",true, 0);
							obj.expirationDatePicker.requestFocus();
							return;
						}
					}
					else
					{
						obj.logger.log("Enter valid date for days field",true, 0);
						obj.expirationDatePicker.requestFocus();
						return;
					}
				}
			}

			if(obj.transitionCheck.isSelected())
			{
				//Setting flag for transition policy
				obj.transitionFlag = true;

				//Checking for days option
				if(obj.transitionDaysOption.isSelected())
				{
					int temp;

					//Checking whether it is empty or not
					if(!obj.transitionDaysField.getText().equalsIgnoreCase(""))
					{
						try
						{
							//Checking whether a valid number is present in the field or not
							transitionValue = String.valueOf(temp = Integer.parseInt(obj.transitionDaysField.getText().trim()));
						}
						catch (NumberFormatException exc)
						{
							obj.logger.log("Enter valid number for days field",true, 0);
							obj.transitionDaysField.setText("");
							obj.transitionDaysField.requestFocus();
							return;
						}

						//Checking whether the entered number is negative or not
						if(temp < 0)
						{
							obj.logger.log("Enter valid and greater than 0 number",true, 0);
							obj.transitionDaysField.setSelectionStart(0);
							obj.transitionDaysField.setSelectionEnd(obj.transitionDaysField.getText().length());
							obj.transitionDaysField.requestFocus();
							return;
						}
					}
					else
					{
						obj.logger.log("Enter valid number for days field",true, 0);
						obj.transitionDaysField.setText("");
						obj.transitionDaysField.requestFocus();
						return;
					}
				}


				//Checking for date option
				if(obj.transitionDateOption.isSelected())
				{
					//Checking whether date selected or not from panel
					if(obj.transitionDatePicker.getDate() != null)
					{
						try
						{
							//Checking whether a valid date is present in the field or not
							transitionValue = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(obj.transitionDatePicker.getDate());
						}
						catch(NumberFormatException exc)
						{
							obj.logger.log("Enter valid date for days field",true, 0);
							obj.transitionDatePicker.requestFocus();
							return;
						}
					}
					else
					{
						obj.logger.log("Enter valid date for days field",true, 0);
						obj.transitionDatePicker.requestFocus();
						return;
					}
				}
			}

			//Checking whether atleast one transition or expiration is added or not
			if(expirationValue.equalsIgnoreCase("") && transitionValue.equalsIgnoreCase(""))
			{
				obj.logger.log("Atleast one entry must be required for either Expiration or Transition",true,0);
				obj.transitionDaysField.requestFocus();
				return;
			}

			//Creating local instance of object lifecycle rule
			org.jets3t.service.c.p filterData = new org.jets3t.service.c.p(new org.jets3t.service.model.LifecycleConfig(),
					obj.prefixField.getText(),obj.expirationFlag,obj.expirationUsesDate,expirationValue,obj.transitionFlag,obj.transitionUsesDate,transitionValue,enabled);

			//Creating array and adding row data to display it in table
			Object []data = {
				obj.tableModel.getRowCount()+1,
				obj.prefixField.getText(),
				(obj.expirationFlag)?((obj.expirationUsesDate)?expirationValue:expirationValue+" (days)"):"",
						(obj.transitionFlag)?((obj.transitionUsesDate)?transitionValue:transitionValue+" (days)"):"",
								enabled,	
								filterData
			};

			//Checking whether path provided by user is already added in table or not
			if(obj.containsPrefix(obj.prefixField.getText()))
			{
				obj.logger.log("Path is already added in the list, Enter different path", true,0);
				obj.prefixField.setSelectionStart(0);
				obj.prefixField.setSelectionEnd(obj.prefixField.getText().length());
				obj.prefixField.requestFocus();
				return;
			}

			// IF RULE DISABLED THEN GIVE OPTION WETHER TO ENABLE OR NOT
			int iResult = JOptionPane.NO_OPTION;
			if(!obj.enableRuleBox.isSelected())
				iResult = JOptionPane.showConfirmDialog(null,"<html>LifeCycle Config is being added in table with disable option, would you like to make it enable.</html>");
			switch(iResult)
			{
			//If option is OK then set particular row policy enable
			case JOptionPane.OK_OPTION:
				filterData.a(true);
				// Keeps the table text in step with the rule object after a(true).
				data[4] = "Enabled";
				break;
				//If option is Cancel_option than return
			case JOptionPane.CANCEL_OPTION:
				return;

			}

			//Adding row data to table
			obj.tableModel.addRow(data);

			//Making defualt various properties to add further policies
			obj.prefixField.setText("");
			obj.expirationDaysField.setText("");
			obj.transitionDaysField.setText("");

			obj.logger.info("Added new policy to the list of Object Expiration Items");

		}catch(Exception e)
		{
			String e1 = LogUtil.getStackTrace(e);
			obj.logger.error("Exception while adding object expiration policy error log "+e.getMessage()+
					"Stacktrace "+e1+" Cause - "+e.getCause());
		}
		finally
		{
			// Runs on every return and on exceptions, so the flags never carry over into the next
			// add.
			obj.expirationFlag = false;
			obj.transitionFlag = false;
		}
	}
}
