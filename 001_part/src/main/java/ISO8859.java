/**
 * HTML entities of ISO-8859-1, for TickerTape: an entity such as "&amp;", "&eacute;" or "&#169;"
 * gives its character code, an unknown one gives 0.
 */
public class ISO8859
   {
   /**
    * This array and itsAsciiCodes are matched by index and must keep the same order.
    */
   static final String itsAscii[] = { "quot", "amp", "lt", "gt" };
   static final int    itsAsciiCodes[] = { 34, 38, 60, 62 };

   // The names of codes 160 to 255, in code order.
   static final String itsLatin1[] =
   {
   "nbsp", "iexcl", "cent", "pound", "curren", "yen", "brvbar", "sect",
   "uml", "copy", "ordf", "laquo", "not", "shy", "reg", "macr",
   "deg", "plusmn", "sup2", "sup3", "acute", "micro", "para", "middot",
   "cedil", "sup1", "ordm", "raquo", "frac14", "frac12", "frac34", "iquest",
   "Agrave", "Aacute", "Acirc", "Atilde", "Auml", "Aring", "AElig", "Ccedil",
   "Egrave", "Eacute", "Ecirc", "Euml", "Igrave", "Iacute", "Icirc", "Iuml",
   "ETH", "Ntilde", "Ograve", "Oacute", "Ocirc", "Otilde", "Ouml", "times",
   "Oslash", "Ugrave", "Uacute", "Ucirc", "Uuml", "Yacute", "THORN", "szlig",
   "agrave", "aacute", "acirc", "atilde", "auml", "aring", "aelig", "ccedil",
   "egrave", "eacute", "ecirc", "euml", "igrave", "iacute", "icirc", "iuml",
   "eth", "ntilde", "ograve", "oacute", "ocirc", "otilde", "ouml", "divide",
   "oslash", "ugrave", "uacute", "ucirc", "uuml", "yacute", "thorn", "yuml"
   };

   /**
    * The entity runs from '&' through ';'. Names are matched with their case, as HTML has them;
    * "&#N;" gives N when it is a code from 1 to 255.
    */
   public int HTMLtoISO(String entity)
      {
      // The entity must be at least two characters long; "&;" gives an empty name and so 0.
      String name = entity.substring(1, entity.length() - 1);

      if (name.startsWith("#"))
         {
         try
            {
            // Only decimal numbers parse. "&#x41;" and "&#;" fail and give 0.
            int code = Integer.parseInt(name.substring(1));
            // 0, negative codes and codes above 255 give 0, the same as an unknown name.
            return (code > 0 && code < 256) ? code : 0;
            }
         catch (NumberFormatException e)
            {
            return 0;
            }
         }
      for (int i = 0; i < itsAscii.length; i++)
         if (itsAscii[i].equals(name)) return itsAsciiCodes[i];
      for (int i = 0; i < itsLatin1.length; i++)
         if (itsLatin1[i].equals(name)) return 160 + i;
      return 0;
      }
   }
