package app.mobi.getassist;

/**
 * The Class DataBindingTriggerClass
 */
public class DataBindingTriggerClass {
}
