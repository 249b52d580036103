/*
 * Holds a tile's display name and the id that ActionAdapter reports from getItemId.
 */
package com.zenmezo.activity.mainboard;

public class ActionGrid {
    String name;
    long id;

    public ActionGrid(String name,long id){
        this.name=name;
        this.id=id;
    }

}
