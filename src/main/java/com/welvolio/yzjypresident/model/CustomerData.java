/*
 * Groups three statistics objects (state, employee and monthly market figures) into one
 * serializable holder. Each reference stays null until its setter runs, so readers must check
 * before dereferencing. Java serialization also needs all three types to be serializable.
 */
package com.welvolio.yzjypresident.model;

import java.io.Serializable;

public class CustomerData implements Serializable{

    private CustomerState stateStas;
    private CustomerEmployee employeeStas;
    private CustomerMarketMonth marketMonthStats;

    public CustomerState getStateStas() {
        return stateStas;
    }

    public void setStateStas(CustomerState stateStas) {
        this.stateStas = stateStas;
    }

    public CustomerEmployee getEmployeeStas() {
        return employeeStas;
    }

    public void setEmployeeStas(CustomerEmployee employeeStas) {
        this.employeeStas = employeeStas;
    }

    public CustomerMarketMonth getMarketMonthStats() {
        return marketMonthStats;
    }

    public void setMarketMonthStats(CustomerMarketMonth marketMonthStats) {
        this.marketMonthStats = marketMonthStats;
    }
}
