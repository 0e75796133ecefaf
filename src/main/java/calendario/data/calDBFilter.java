/*
 * Acts as the record filter that calReturnData passes to enumerateRecords. For each appointment
 * record it decides whether the record covers the day given by the filter string, or any day when
 * the filter is "Alle Termine". It then checks whether the record's category is switched on in the
 * options. The constructor parses the filter date once. matches() reads the category, the repeat
 * kind and two date fields, shifts the entry's range onto the filter day by its repeat kind, and
 * tests whether the filter day lies inside.
 */
package calendario.data;

import calendario.launch.calMidlet;
import calendario.utils.calDate;

import java.io.IOException;

public class calDBFilter extends FieldBasedFilter {
	private String filterValue;
	private int startDay=-1,startMonth=-1,startYear=-1;
	private calDate myDate = new calDate();
	
	public calDBFilter(String _filterValue) {
		this(_filterValue, null);
	}
	
	public calDBFilter(String _filterValue, byte[] _reservedField) {
		super(_reservedField);
		filterValue = _filterValue;
		// The string is read by position: characters 0–1 give the day, 3–4 the month and 6–9 the
		// year, skipping the separators at 2 and 5. "Alle Termine" fails on the day and leaves all
		// three start fields at -1; only NumberFormatException is caught, so a string shorter than
		// ten characters throws out of the constructor.
		try {	
			startDay = Integer.parseInt(filterValue.substring(0,2));
			startMonth = Integer.parseInt(filterValue.substring(3,5));
			startYear = Integer.parseInt(filterValue.substring(6,10));
			
			myDate.setDate(startMonth,startYear);
		} catch (NumberFormatException nfexc) {
		}
	}
	
	public final boolean matches() {
		try {
			int dbFilterMaxDays=-1,dbFilterMaxMonths=-1,dbFilterMaxYears=-1,tmpDay=-1,tmpMonth=-1,tmpYear=-1;
			boolean temp = true;
			// The first two reads give the category and the repeat kind; they run even for "Alle
			// Termine" because the category check below needs currCat.
			int currCat = ((Integer) readField(FieldList.TYPE_INT)).intValue();
			int currRep = ((Integer) readField(FieldList.TYPE_INT)).intValue();
			String tmpDate;
			
			//-- select all filter
			if(!filterValue.equals("Alle Termine")) {
				try {
					tmpDate = readField(7).toString();
					tmpDay = Integer.parseInt(tmpDate.substring(0,2));
					tmpMonth=Integer.parseInt(tmpDate.substring(3,5));
					tmpYear=Integer.parseInt(tmpDate.substring(6,10));
	
				  //-- only entries dated on or before the filter date
				  if(startYear > tmpYear || 
			    		(startYear == tmpYear && startMonth > tmpMonth) || 
			    		(startYear == tmpYear && 
			    		 startMonth == tmpMonth && startDay >= tmpDay)) {

				  	// The second type-7 read gives the upper end of the entry's range, kept in the
				  	// dbFilterMax fields while tmp* holds the lower end.
				  	tmpDate = readField(7).toString();
						dbFilterMaxDays = Integer.parseInt(tmpDate.substring(0,2));
						dbFilterMaxMonths=Integer.parseInt(tmpDate.substring(3,5));
						dbFilterMaxYears=Integer.parseInt(tmpDate.substring(6,10));
						
						//-- set new max time vars for day rep
						switch (currCat) {
							// Category 3 ignores the repeat value: setting both years to the
							// filter year leaves only day and month to decide.
							case 3: tmpYear=dbFilterMaxYears=startYear;  //-- Birthday => yearly rep
											break;
							default: switch (currRep) {
												case 1: //-- daily
																				// Both ends become the filter day itself, so the
																				// third range test below always accepts a daily
																				// entry that starts on or before the filter date.
																				tmpDay=startDay;
																				tmpMonth=startMonth;
																				tmpYear=startYear;
																				dbFilterMaxDays=startDay;
																				dbFilterMaxMonths=startMonth;
																				dbFilterMaxYears=startYear;
																				break;
												case 2: //-- weekly
																				// Each end keeps the filter day only when the
																				// four-argument getDayOfWeek returns true for that
																				// end's weekday; otherwise its day becomes -1, which
																				// only the last fallback test can accept.
																				int tmpWeekDay = myDate.getDayOfWeek(tmpDay,tmpMonth,tmpYear);
																				tmpDay = myDate.getDayOfWeek(tmpWeekDay, startDay, startMonth, startYear)?startDay:-1;
																				tmpWeekDay = myDate.getDayOfWeek(dbFilterMaxDays,dbFilterMaxMonths,dbFilterMaxYears);
																				dbFilterMaxDays = myDate.getDayOfWeek(tmpWeekDay, startDay, startMonth, startYear)?startDay:-1;
																				tmpMonth=startMonth;
																				tmpYear=startYear;
																				dbFilterMaxMonths=startMonth;
																				dbFilterMaxYears=startYear;
																				break;
												case 3: //-- monthly
																				// Month and year of both ends move to the filter's,
																				// so only the day range decides.
																				tmpMonth=startMonth;
																				tmpYear=startYear;
																				dbFilterMaxMonths=startMonth;
																				dbFilterMaxYears=startYear;
																				break;
												case 4: //-- yearly
																				tmpYear=startYear;
																				dbFilterMaxYears=startYear;
																				break;
												default:
																				break;
											}
							}
							
						// After shifting, with equal year and month, a filter day of 12 passes the
						// third test for an entry spanning days 10 to 14 but not for one spanning
						// days 13 to 14.
						if (startYear > tmpYear && 
								startYear == dbFilterMaxYears && startMonth <= dbFilterMaxMonths && startDay <= dbFilterMaxDays) {
							temp=true;
						} else if(startYear == tmpYear && startYear < dbFilterMaxYears && 
								startMonth >= tmpMonth && startDay >= tmpDay) {
							temp=true;
						} else if(startYear == tmpYear && startYear <= dbFilterMaxYears && 
								startMonth >= tmpMonth && 
								startMonth <= dbFilterMaxMonths && startDay >= tmpDay && startDay <= dbFilterMaxDays) {
							temp=true;
						} else {
							// The -1 days come only from the weekly branch: the record is accepted
							// when exactly one end falls on the filter's weekday, and rejected
							// when both are -1.
							if(startYear == tmpYear && startYear <= dbFilterMaxYears && 
									startMonth >= tmpMonth && 
									startMonth <= dbFilterMaxMonths && ((tmpDay ==-1 && dbFilterMaxDays!=-1) || (tmpDay !=-1 && dbFilterMaxDays==-1))) {
								temp=true;
							} else {
								temp=false;
							}
						}
					} else {
						temp=false;
					}
				} catch (Exception e) {
					// Any failure while parsing the record's dates, including a string too short
					// for the substrings, drops the record.
					temp= false;
				}
			}
			
			if(!temp) {
				return false;
			}
			
			//-- note cats
			if((calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_FILTER_MEMO) && currCat==0)) {
				return temp;
			}
			//-- call cats
			if((calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_FILTER_CALL) && currCat==1)) {
				return temp;
			}
			//-- meeting cats
			if((calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_FILTER_MEETING) && currCat==2)) {
				return temp;
			} 
			//-- birthday cats
			if((calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_FILTER_BIRTH) && currCat==3)) {
				return temp;
			}
			//-- holiday cats
			if((calMidlet.calm.returnOptions().cdct.getBooleanOption(calOptions.OPTION_FILTER_HOLIDAY) && currCat==4)){
				return temp;
			}
			
	  return false;
		} catch (IOException ioe) {
		}
		return false;
	}
}
