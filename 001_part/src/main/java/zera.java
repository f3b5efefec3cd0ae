public class zera
{


public static void main (String arg[])
{

int licznik = 0;
     // liczby od 1 do 999 podzielne przez 10
     for (int i=1;i!=1000;i++)
 	{
	  if (i%10==0){licznik++;}
	}
   
  // Prints 99, the count of multiples of ten.
  System.out.println("Ilosc zer w przeczytanym ciagu liczbowym ->>"+licznik+"<<-");
 }


} // .. end of zera
