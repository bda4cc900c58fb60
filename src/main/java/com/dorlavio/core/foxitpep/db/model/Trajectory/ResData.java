/*
 * Wraps a list of LstResData entries as its single public field.
 */
package com.dorlavio.core.foxitpep.db.model.Trajectory;

import java.util.List;

public class ResData {
    public List<LstResData> lstResData;
}
