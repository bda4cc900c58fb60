/*
 * Holds use-time values and a list of hour and login-count entries as public fields.
 */
package com.dorlavio.core.foxitpep.db.model.Trajectory;

import java.util.List;

public class LoginData {
    public long AddTime;
    public long UseTodayTime;
    public long UseTotalTime;
    public List<LstLoginimeCount> lstLoginimeCount;
}
