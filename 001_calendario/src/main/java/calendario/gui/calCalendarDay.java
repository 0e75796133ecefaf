package calendario.gui;

import calendario.data.calAddData;
import calendario.data.calExtractData;
import calendario.data.calReturnData;
import calendario.launch.calMidlet;
import calendario.modules.bluetooth.calBluetoothRFCOMMServer;
import calendario.utils.calDate;
import calendario.utils.calResourceBundle;

import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class calCalendarDay implements CommandListener, ItemStateListener{
	public static String[] cat={calResourceBundle.getString("memo"),calResourceBundle.getString("call"),calResourceBundle.getString("meeting"),calResourceBundle.getString("birth"),calResourceBundle.getString("holi")};
	public static String[] rep={calResourceBundle.getString("off"),calResourceBundle.getString("dayly"),calResourceBundle.getString("weekly"),calResourceBundle.getString("monthly"),calResourceBundle.getString("yearly")};
	private int editIndex;
	private Object[]entryData;
	private Date zeroTime;
	private List entryList;
	private Form detailForm;
	private Command backCommand;
	private Command newCommand;
	private Command deleteCommand;
	private Command editCommand;
	private Command saveCommand;
	private Command sendCommand;
	private Command receiveCommand;
	private Command filterCommand;
	private Command startDateCommand;
	private Command endDateCommand;
	private Command viewCommand;
	private String dateKey="";
	private boolean returnToCalendar;
	private ChoiceGroup categoryGroup;
	private ChoiceGroup repeatGroup;
	private TextField descriptionField;
	private TextField locationField;
	public static StringItem startdate;
	public static StringItem enddate;
	public static DateField starttime;
	public static DateField endtime;
	public static TextField phone;
	private static String datePattern = new String("dd.MM.yyyy");
	private static String timePattern = new String("HH:mm");
		
	public void setList(){
		backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 1);
		newCommand = new Command(calResourceBundle.getString("new"), Command.SCREEN, 1);
		this.editCommand=new Command(calResourceBundle.getString("edit"), Command.SCREEN, 2);
		deleteCommand = new Command(calResourceBundle.getString("delete"), Command.SCREEN, 3);
		sendCommand = new Command(calResourceBundle.getString("send"), Command.SCREEN, 4);
		receiveCommand = new Command(calResourceBundle.getString("receive"), Command.SCREEN, 5);
		filterCommand = new Command(calResourceBundle.getString("filter"), Command.SCREEN, 6);
		viewCommand = new Command(calResourceBundle.getString("view"), Command.SCREEN, 7);
		saveCommand = new Command(calResourceBundle.getString("save"), Command.OK, 1);
		startDateCommand = new Command(calResourceBundle.getString("startd"), Command.SCREEN, 1);
		endDateCommand = new Command(calResourceBundle.getString("endd"), Command.SCREEN, 2);
		
		entryList = new List(dateKey, List.IMPLICIT);
		refreshList();
	    entryList.addCommand(backCommand);
	    entryList.addCommand(newCommand);
	    entryList.addCommand(deleteCommand);
	    entryList.addCommand(editCommand);
	    entryList.addCommand(filterCommand);
	    entryList.addCommand(viewCommand);
	    entryList.addCommand(sendCommand);
	    entryList.addCommand(receiveCommand);
	    entryList.setCommandListener(this);
		
		detailForm = new Form(calResourceBundle.getString("details"));
		detailForm.addCommand(saveCommand);
		detailForm.addCommand(backCommand);
		detailForm.addCommand(startDateCommand);
		detailForm.addCommand(endDateCommand);
		detailForm.setCommandListener(this);
		detailForm.setItemStateListener(this);
		
		this.categoryGroup = new ChoiceGroup(calResourceBundle.getString("cat"), ((calMidlet.calm.returnOptions().cdct.getBooleanOption(135)==true) ? ChoiceGroup.EXCLUSIVE : ChoiceGroup.EXCLUSIVE));
		this.repeatGroup = new ChoiceGroup(calResourceBundle.getString("rep"), ((calMidlet.calm.returnOptions().cdct.getBooleanOption(135)==true) ? ChoiceGroup.EXCLUSIVE : ChoiceGroup.EXCLUSIVE));
		for(int i=0; i<cat.length; i++){
			this.categoryGroup.append(cat[i], null);
		}
		for(int i=0; i<rep.length; i++){
			this.repeatGroup.append(rep[i], null);
		}
		
		descriptionField = new TextField("", null, 80, TextField.ANY);
		locationField = new TextField("", null, 80, TextField.ANY);
		startdate = new StringItem("", datePattern);
		zeroTime = new Date();
		zeroTime.setTime(0);
		starttime = new DateField("", DateField.TIME, TimeZone.getDefault());
		enddate = new StringItem("", datePattern);
		endtime = new DateField("", DateField.TIME, TimeZone.getDefault());
		phone = new TextField("", null, 20, TextField.PHONENUMBER);
		detailForm.append(categoryGroup);

		setFormFields(0);
	}

	private void setFormFields(int entryType){
		while(detailForm.size() > 1){
			detailForm.delete(1);
	    }
		switch(entryType){
			case 0:
			case 2:{
				categoryGroup.setSelectedIndex(entryType, true);
				repeatGroup.setSelectedIndex(0, true);
				descriptionField.setLabel(calResourceBundle.getString("desc"));
				locationField.setLabel(calResourceBundle.getString("loc"));
				startdate.setLabel(calResourceBundle.getString("startd"));
				starttime.setLabel(calResourceBundle.getString("startt"));
				enddate.setLabel(calResourceBundle.getString("endd"));
				endtime.setLabel(calResourceBundle.getString("endt"));
				detailForm.append(descriptionField);
				detailForm.append(locationField);
				detailForm.append(startdate);
				detailForm.append(starttime);
				detailForm.append(enddate);
				detailForm.append(endtime);
				detailForm.append(repeatGroup);
			} break;
			case 1:{
				categoryGroup.setSelectedIndex(entryType, true);
				repeatGroup.setSelectedIndex(0, true);
				phone.setLabel(calResourceBundle.getString("telnr"));
				descriptionField.setLabel(calResourceBundle.getString("desc"));
				locationField.setLabel(calResourceBundle.getString("loc"));
				startdate.setLabel(calResourceBundle.getString("startd"));
				starttime.setLabel(calResourceBundle.getString("startt"));
				enddate.setLabel(calResourceBundle.getString("endd"));
				endtime.setLabel(calResourceBundle.getString("endt"));
				detailForm.append(phone);
				detailForm.append(descriptionField);
				detailForm.append(locationField);
				detailForm.append(startdate);
				detailForm.append(starttime);
				detailForm.append(enddate);
				detailForm.append(endtime);
				detailForm.append(repeatGroup);
			} break;
			case 3:{
				categoryGroup.setSelectedIndex(entryType, true);
				descriptionField.setLabel(calResourceBundle.getString("name"));
				startdate.setLabel(calResourceBundle.getString("bdate"));
				detailForm.append(descriptionField);
				detailForm.append(startdate);
			} break;
			case 4:{
				categoryGroup.setSelectedIndex(entryType, true);
				descriptionField.setLabel(calResourceBundle.getString("desc"));
				startdate.setLabel(calResourceBundle.getString("startd"));
				enddate.setLabel(calResourceBundle.getString("endd"));
				detailForm.append(descriptionField);
				detailForm.append(startdate);
				detailForm.append(enddate);
			} break;
			default:{	
			} break;
		}
		if(dateKey.equals("Alle Termine")){
			String day, month;
			if(calDate.day<10)day="0"+calDate.day; else day=""+calDate.day;
			if(calDate.month<10)month="0"+calDate.month; else month=""+calDate.month;
			startdate.setText(day+"."+month+"."+calDate.year);
			enddate.setText(day+"."+month+"."+calDate.year);
		}else{
			startdate.setText(dateKey);
			enddate.setText(dateKey);
		}
		starttime.setDate(zeroTime);
		endtime.setDate(zeroTime);
	}

	public void commandAction(Command command, Displayable displayable){
		if(command == newCommand){
			editIndex = -1;
			setFormFields(0);
			calMidlet.display.setCurrent(detailForm);
		}else if(command == startDateCommand){
			calMidlet.calm.returnCalendar().activate(1);
		}else if(command == endDateCommand){
			calMidlet.calm.returnCalendar().activate(2);
		}else if((command == List.SELECT_COMMAND) || (command == editCommand)){
			try{
				editIndex = Integer.parseInt(entryData[entryList.getSelectedIndex()].toString());
				Object[] data = calExtractData.getAllData(entryData[entryList.getSelectedIndex()].toString());
				setFormFields(Integer.parseInt(data[0].toString()));
				descriptionField.setString(data[4].toString());
				locationField.setString(data[5].toString());
				phone.setString(data[6].toString());
				startdate.setText(data[2].toString());
				repeatGroup.setSelectedIndex(Integer.parseInt(data[1].toString()), true);
				Date time = new Date();
				time.setTime(Long.parseLong(data[7].toString()));
				starttime.setDate(time);
				enddate.setText(data[3].toString());
				Date etime = new Date();
				etime.setTime(Long.parseLong(data[8].toString()));
				endtime.setDate(etime);
				calMidlet.display.setCurrent(detailForm);
			}catch(Exception e){}
		}else if(command == saveCommand){
			if(validateTimes()==true){
				Object[] newData=null;
				switch(categoryGroup.getSelectedIndex()){
		 			case 0:
		 			case 1:
		 			case 2:
		 			case 4:{
		 				newData = new Object[] {Integer.toString(categoryGroup.getSelectedIndex()), Integer.toString(repeatGroup.getSelectedIndex()), startdate.getText(), enddate.getText(), descriptionField.getString(), locationField.getString(), phone.getString(), String.valueOf(starttime.getDate().getTime()), String.valueOf(endtime.getDate().getTime())};
		 			} break;
		 			case 3:{
		 				newData = new Object[] {Integer.toString(categoryGroup.getSelectedIndex()), Integer.toString(repeatGroup.getSelectedIndex()), startdate.getText(), startdate.getText(), descriptionField.getString(), locationField.getString(), phone.getString(), String.valueOf(starttime.getDate().getTime()), String.valueOf(endtime.getDate().getTime())};
		 			} break;
		 			default:{
	
		 			} break;
	 			}
				if(editIndex==-1){
		 	    	new calAddData(newData);	
		 	    }else{
		 	    	new calAddData(editIndex, newData);
		 	    }
			}else{
	    		Alert info = calMidlet.calm.returnDialogues().calInfo("Uhrzeiten fehlerhaft");
	    		info.setTimeout(Alert.FOREVER);
	    		calMidlet.calm.returnDialogues().activate(info);
			}
			refreshList();
	 	    calMidlet.display.setCurrent(entryList);
		}else if(command == deleteCommand){
			try{
				calExtractData.eraseData(entryData[entryList.getSelectedIndex()].toString());
				refreshList();
			}catch(Exception e){}
		}else if(command == sendCommand){
			try{
				Object[] d = calExtractData.getAllData(entryData[entryList.getSelectedIndex()].toString());
				calBluetoothRFCOMMServer blue = new calBluetoothRFCOMMServer(d);
				blue.start();
			}catch(Exception e){}
		}else if(command == receiveCommand){
			try{
				calMidlet.calm.returnDateSendList().activate();
			}catch(Exception e){}
		}else if(command == backCommand){
			if(displayable == detailForm){
				setFormFields(0);
				calMidlet.display.setCurrent(entryList);
			}else{
				if(returnToCalendar){
					calMidlet.calm.returnCalendar().activate(); 
				}else{
					calMidlet.calm.returnMenu().activate(); 
				}
			}
		}else if(command == filterCommand){
			calMidlet.calm.returnDateFilterList().activate();
		}else if(command == viewCommand){
			calMidlet.calm.returnDateViewList().activate();
		}
	}

	public void itemStateChanged(Item item){
		if(item == categoryGroup){
			setFormFields(categoryGroup.getSelectedIndex());
			return;
		}
	}

	public void activate(boolean returnToCalendar){
		if(calMidlet.calm.returnOptions().cdct.getBooleanOption(136)==false){
			calDate currentDate = new calDate();
			activate(currentDate.day(), currentDate.month(), currentDate.year(), returnToCalendar);
		}else{
			dateKey="Alle Termine";
			setList();
			this.returnToCalendar = returnToCalendar;
			calMidlet.display.setCurrent(entryList);
		}
	}

	public void activate(String day, String month, int year, boolean returnToCalendar){
		dateKey = day + "." + month + "." + year;
		setList();
		this.returnToCalendar = returnToCalendar;
		calMidlet.display.setCurrent(entryList);
	}

	public void activate(int day, int month, int year, boolean returnToCalendar){
		String day1;
		String month1;
		if(day<10){
			day1="0"+day;
		}else{
			day1=""+day;	
		}
		if(month<10){
			month1="0"+month;
		}else{
			month1=""+month;	
		}
		String year1=""+year;
		dateKey = day1 + "." + month1 + "." + year1;
		setList();
		this.returnToCalendar = returnToCalendar;
		calMidlet.display.setCurrent(entryList);
	}

	public void activate(boolean start, String day, String month, int year){
		if(start){
			startdate.setText(day + "." + month + "." + year);
		}else{
			enddate.setText(day + "." + month + "." + year);
		}
		calMidlet.display.setCurrent(detailForm);
	}

	public void activate(int type){
		if(type==0){
	 		calMidlet.display.setCurrent(detailForm);  
		}else{
			setList();
			calMidlet.display.setCurrent(entryList); 
		}
	}

	private static boolean validateTimes(){
		return true;
	}
	
	private void refreshList(){
		try{
			entryData = null;
		    while (entryList.size() != 0){
		    	entryList.delete(0);
		    }
		    entryData = calReturnData.returnData(dateKey);
		    for(int i=0; i<entryData.length; i++){
		    	entryList.append(calExtractData.getListData(entryData[i].toString()), null);
		    }
		}catch(Exception e){}
	}
}
