/*
 * A panel with three sandwich checkboxes in one group, so at most one is selected, followed by a
 * 15-column text field.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Panel;
import java.awt.TextField;

class Menu extends Panel {
    Menu() {
        add(Sandwich1=new Checkbox("Sandwich 1",CGroup,false));   
        add(Sandwich2=new Checkbox("Sandwich 2",CGroup,false));   
        add(Sandwich3=new Checkbox("Sandwich 3",CGroup,false));    
        Pricebox=new TextField(15);
        add(Pricebox);            
    }
    
    /**
     * Field initializers run before the constructor body, so the group already exists when the
     * checkboxes join it.
     */
    CheckboxGroup CGroup=new CheckboxGroup();

    Checkbox Sandwich1;
    Checkbox Sandwich2;
    Checkbox Sandwich3;

    TextField Pricebox;
}
