/*
 * Carries a goods category with its cost and sale figures, stock-in, sale-out and stock amounts,
 * and four series of totals. All are plain fields behind getter and setter pairs with no
 * validation. Nothing here computes one figure from another; stocks, for example, is stored as
 * given and not recalculated from stockIn and saleOut. Unlike the other model classes here, it
 * does not implement Serializable.
 */
package com.welvolio.yzjypresident.model;

import java.util.List;

public class BossOrgGoodsIncomingDetails {

    private String category;
    private double cost;
    private double sale;
    private double totalStockIn;
    private double totalSaleOut;
    private double stocks;
    private double stockIn;
    private double saleOut;
    /**
     * The four series hold boxed Double values and start as null. No rule here ties their lengths
     * together, and a null element throws NullPointerException if unboxed to double.
     */
    private List<Double> totalSalesList;
    private List<Double> totalCostsList;
    private List<Double> totalCommissionsList;
    private List<Double> totalProfitsList;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getSale() {
        return sale;
    }

    public void setSale(double sale) {
        this.sale = sale;
    }

    public double getTotalStockIn() {
        return totalStockIn;
    }

    public void setTotalStockIn(double totalStockIn) {
        this.totalStockIn = totalStockIn;
    }

    public double getTotalSaleOut() {
        return totalSaleOut;
    }

    public void setTotalSaleOut(double totalSaleOut) {
        this.totalSaleOut = totalSaleOut;
    }

    public double getStocks() {
        return stocks;
    }

    public void setStocks(double stocks) {
        this.stocks = stocks;
    }

    public double getStockIn() {
        return stockIn;
    }

    public void setStockIn(double stockIn) {
        this.stockIn = stockIn;
    }

    public double getSaleOut() {
        return saleOut;
    }

    public void setSaleOut(double saleOut) {
        this.saleOut = saleOut;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by a caller change this object.
     */
    public List<Double> getTotalSalesList() {
        return totalSalesList;
    }

    public void setTotalSalesList(List<Double> totalSalesList) {
        this.totalSalesList = totalSalesList;
    }

    public List<Double> getTotalCostsList() {
        return totalCostsList;
    }

    public void setTotalCostsList(List<Double> totalCostsList) {
        this.totalCostsList = totalCostsList;
    }

    public List<Double> getTotalCommissionsList() {
        return totalCommissionsList;
    }

    public void setTotalCommissionsList(List<Double> totalCommissionsList) {
        this.totalCommissionsList = totalCommissionsList;
    }

    public List<Double> getTotalProfitsList() {
        return totalProfitsList;
    }

    public void setTotalProfitsList(List<Double> totalProfitsList) {
        this.totalProfitsList = totalProfitsList;
    }
}
