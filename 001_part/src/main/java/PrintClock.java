/*
 * Takes one Calendar snapshot at construction, so the hour (0 to 23), minute and second getters
 * all report that same moment, not the current time.
 */
import java.util.Calendar;

public class PrintClock
{
Calendar myCalendar;

	public PrintClock()
	{
		myCalendar = Calendar.getInstance();
	}
        
	public int getHour()
	{
            return myCalendar.get(Calendar.HOUR_OF_DAY);		
	}
        
        public int getMinute()
        {
            return myCalendar.get(Calendar.MINUTE);
        }

        public int getSecond()
        {
            return myCalendar.get(Calendar.SECOND);
        }

}
