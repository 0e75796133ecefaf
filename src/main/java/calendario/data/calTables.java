/*
 * Builds the nine-field schema of an appointment record: two int fields, Cat and Repeat, followed
 * by seven fields of type code 7. Field order matters: calExtractData reads index 0 as the
 * category and index 4 as the description, and calDBFilter reads Cat and Repeat first.
 */
package calendario.data;

public class calTables {

	public calTables() {
	}
	
	public FieldList appTables() {
		FieldList result = new FieldList(9);
			  result.setFieldType(0, FieldList.TYPE_INT);
			  result.setFieldName(0, "Cat");
			  result.setFieldType(1, FieldList.TYPE_INT);
			  result.setFieldName(1, "Repeat");
		    result.setFieldType(2, (byte) 7);
		    result.setFieldName(2, "Startdate");
		    result.setFieldType(3, (byte) 7);
		    result.setFieldName(3, "Enddate");
		    result.setFieldType(4, (byte) 7);
		    result.setFieldName(4, "Descr");
		    result.setFieldType(5, (byte) 7);
		    result.setFieldName(5, "Loc");
		    result.setFieldType(6, (byte) 7);
		    result.setFieldName(6, "Phone");
		    result.setFieldType(7, (byte) 7);
		    result.setFieldName(7, "Starttime");
		    result.setFieldType(8, (byte) 7);
		    result.setFieldName(8, "Endtime");
		//Add each additional field for your set of fields here
		    return result;
	}
	
}
